package com.nornerel.music.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in, club area: clubs, their songs (songIds), the tasks created in them (stored, and
 * counted on the club as taskCount) and the scores of the members' singing of a task's songs
 * (kept on the task as scores, "songId-memberId" -> score).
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
        s.on("getClubSongList", req -> {
            JSONObject club = s.find("clubs", req.num("clubId", 0));
            if (club == null) throw new StubServer.ApiError(1, "俱乐部不存在");
            JSONArray songs = new JSONArray();
            for (int i = 0; i < club.getJSONArray("songIds").size(); i++) songs.add(s.find("songs", club.getJSONArray("songIds").getIntValue(i)));
            return songs;
        });
        // each song with the club's members (all of them sing every song) and their scores, 0 when none
        s.on("getClubTaskDetail", req -> {
            JSONObject task = task(s, req);
            JSONArray memberIds = s.find("clubs", task.getIntValue("clubId")).getJSONArray("memberIds");
            JSONArray songs = new JSONArray();
            for (int i = 0; i < task.getJSONArray("songIds").size(); i++) {
                JSONObject song = (JSONObject) s.find("songs", task.getJSONArray("songIds").getIntValue(i)).clone();
                JSONArray members = new JSONArray();
                for (int j = 0; j < memberIds.size(); j++) {
                    JSONObject user = s.find("users", memberIds.getIntValue(j));
                    members.add(new JSONObject(true).fluentPut("id", user.get("id")).fluentPut("name", user.get("name"))
                            .fluentPut("score", scores(task).getIntValue(song.get("id") + "-" + user.get("id"))));
                }
                song.put("members", members);
                songs.add(song);
            }
            return new JSONObject(true).fluentPut("id", task.get("id")).fluentPut("remark", task.get("remark")).fluentPut("songs", songs);
        });
        s.on("scoreClubTaskSong", req -> {
            req.needUser();
            JSONObject task = task(s, req);
            int score = req.num("score", 0);
            if (!task.getJSONArray("songIds").contains(req.num("songId", 0))) throw new StubServer.ApiError(3, "伴奏不存在");
            if (!s.find("clubs", task.getIntValue("clubId")).getJSONArray("memberIds").contains(req.num("memberId", 0))) throw new StubServer.ApiError(5, "成员不存在");
            if (score < 1 || score > 5) throw new StubServer.ApiError(6, "评分应为1到5分");
            scores(task).put(req.num("songId", 0) + "-" + req.num("memberId", 0), score);
            return score;
        });
    }

    static JSONObject task(StubServer s, StubServer.Req req) throws StubServer.ApiError {
        JSONObject task = s.find("clubTasks", req.num("taskId", 0));
        if (task == null) throw new StubServer.ApiError(4, "任务不存在");
        return task;
    }

    static JSONObject scores(JSONObject task) {
        if (task.getJSONObject("scores") == null) task.put("scores", new JSONObject());
        return task.getJSONObject("scores");
    }
}
