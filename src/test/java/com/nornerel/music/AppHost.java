package com.nornerel.music;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornerel.music.activities.MainActivity;
import com.nornerel.music.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: starts the server stand-in before the app is created, launches
 * MainActivity under Robolectric (the app's host), prints the texts on screen and saves the window
 * as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = AppHost.App.class)
public class AppHost {

  /** The app, with the stand-in started and the API base URL on it before its start-up requests. */
  public static class App extends TestMusicApplication {
    static StubServer server;

    @Override
    public void onCreate() {
      try {
        server = StubServer.start(Integer.getInteger("stub.port", 0));
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      com.nornerel.music.network.ShowHttpApi.setBaseUrl(server.baseUrl());
      super.onCreate();
    }
  }

  @Test
  public void start() throws Exception {
    StubServer server = App.server;
    try {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      TestServer.await(() -> false);
      View decor = activity.getWindow().getDecorView();
      printTexts(decor);
      Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      decor.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("saved target/app-start.png");
    } finally {
      server.stop();
    }
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
