package com.nornerel.music.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in, club area: clubs, their songs and the tasks created in them (stored, and
 * counted on the club as taskCount).
 */
public class ClubApi {

    static void register(StubServer s) {
        s.on("createClubTask", req -> {
            JSONObject user = req.needUser();
            JSONObject club = s.find("clubs", req.num("clubId", 0));
            if (club == null) throw new StubServer.ApiError(1, "俱乐部不存在");
            JSONArray songIds = new JSONArray();
            for (String id : (req.str("songIds") == null ? "" : req.str("songIds")).split(",")) {
                if (id.isEmpty()) continue;
                if (!id.matches("\\d+") || s.find("songs", Integer.parseInt(id)) == null) throw new StubServer.ApiError(3, "伴奏不存在");
                songIds.add(Integer.parseInt(id));
            }
            if (songIds.isEmpty()) throw new StubServer.ApiError(2, "请选择至少一首伴奏");
            JSONObject task = new JSONObject(true);
            task.put("clubId", club.get("id"));
            task.put("type", req.num("type", 0));
            task.put("songIds", songIds);
            task.put("remark", req.str("remark") == null ? "" : req.str("remark"));
            task.put("creatorId", user.get("id"));
            task.put("createTime", StubServer.time(System.currentTimeMillis()));
            int id = s.add("clubTasks", task);
            int count = 0;
            for (Object o : s.list("clubTasks")) if (((JSONObject) o).getIntValue("clubId") == club.getIntValue("id")) count++;
            club.put("taskCount", count);
            return id;
        });
    }
}
