package com.nornerel.music.data;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.nornerel.music.TestServer;
import com.nornerel.music.adapter.ImgAdapter;
import com.nornerel.music.cache.ConfigCache;
import com.nornerel.music.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The config comes from the server; ImgAdapter caps its count at its post image count. */
@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {

    @Test
    public void imgAdapterCapsAtConfiguredPostImageCount() throws Exception {
        StubServer server = TestServer.start();
        try {
            ConfigCache.getInstance().refresh();
            TestServer.await(() -> ConfigCache.getInstance().getConfig().getPostImageCount() == 6);
            String[] nine = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
            assertEquals(6, new ImgAdapter(nine, RuntimeEnvironment.getApplication()).getCount());
            assertEquals(2, new ImgAdapter(new String[]{"a", "b"}, RuntimeEnvironment.getApplication()).getCount());
            View cell = new ImgAdapter(nine, RuntimeEnvironment.getApplication()).getView(0, null, null);
            // measure(0, 0) passes unspecified specs, so the height comes from the cell's own
            // layout.
            cell.measure(0, 0);
            assertEquals(80, cell.getMeasuredHeight());  // its 80dp at mdpi
            assertEquals(server.baseUrl() + "files/", ConfigCache.getInstance().getConfig().getPrefix());
        } finally {
            server.stop();
        }
    }
}
