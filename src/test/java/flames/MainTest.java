package flames;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jme3.app.state.AbstractAppState;
import com.jme3.math.Vector3f;
import com.jme3.system.AppSettings;
import com.jme3.util.BufferUtils;
import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/**
 * Starts the demo on the real engine window (under Xvfb in CI), lets it draw a few frames and reads
 * the last one back to check that the flames stand where Main places them.
 */
class MainTest {

  private static final int WIDTH = 640;
  private static final int HEIGHT = 480;

  @Test
  void startsAndDrawsTheFlames() throws Exception {
    final CompletableFuture<ByteBuffer> frame = new CompletableFuture<>();
    // Anything that reaches the application's error handler fails the test.
    final Main app = new Main() {
      @Override
      public void handleError(final String errMsg, final Throwable t) {
        frame.completeExceptionally(new AssertionError(errMsg, t));
        super.handleError(errMsg, t);
      }
    };
    final AppSettings settings = new AppSettings(true);
    settings.setResolution(WIDTH, HEIGHT);
    app.setSettings(settings);
    app.setShowSettings(false);
    app.start();
    try {
      app.enqueue(() -> app.getStateManager().attach(new AbstractAppState() {
        private int frames;

        @Override
        public void postRender() {
          // The back buffer still holds the frame just drawn, before it is swapped.
          if (++frames == 5) {
            final ByteBuffer pixels = BufferUtils.createByteBuffer(WIDTH * HEIGHT * 4);
            app.getRenderer().readFrameBuffer(null, pixels);
            frame.complete(pixels);
          }
        }
      }));
      final ByteBuffer pixels = frame.get(60, TimeUnit.SECONDS);

      // Column 1, texture add: the billboard reaches from the box top (y = 1) to y = 3.
      final int[] column1 = pixel(app, pixels, 0, 2.9f);
      assertTrue(column1[0] > 200 && column1[1] > 80 && column1[1] < 200, "column 1 flame");
      final int[] aboveColumn1 = pixel(app, pixels, 0, 3.1f);
      assertTrue(aboveColumn1[0] < 30, "above column 1's flame is the background");

      // Column 2: the main flame has no texture add; the Scale 0.5 mini-flame with texture add is
      // half as tall and ends at y = 2.
      final int[] column2Main = pixel(app, pixels, -2.5f, 2.1f);
      assertTrue(column2Main[0] > 200 && column2Main[1] < 30, "column 2 flame without texture add");
      final int[] column2Mini = pixel(app, pixels, -2.5f, 1.9f);
      assertTrue(column2Mini[0] > 200 && column2Mini[1] > 80, "column 2 mini-flame");

      // Column 3 is column 2 with root glow: the bottom middle of its flames is brighter.
      final int[] column2Root = pixel(app, pixels, -2.5f, 1.15f);
      final int[] column3Root = pixel(app, pixels, -5f, 1.15f);
      assertTrue(column3Root[1] > column2Root[1] + 60, "column 3 root glow");

      // Column 8: real crossed quads, without texture add, drawn from the box top upward.
      final int[] column8 = pixel(app, pixels, 2.5f, 2f);
      assertTrue(column8[0] > 200 && column8[1] < 30, "column 8 crossed quads");

      // Column 9: texture add on all three crossed planes, whose light adds up where they cross.
      final int[] column9 = pixel(app, pixels, 5f, 2f);
      assertTrue(column9[1] > 200, "column 9 texture add on all three planes");
    } finally {
      app.stop(true);
    }
  }

  /** Reads the red, green and blue of the frame where the world point (x, y, 0) is drawn. */
  private static int[] pixel(final Main app, final ByteBuffer pixels, final float x,
      final float y) {
    final Vector3f screen = app.getCamera().getScreenCoordinates(new Vector3f(x, y, 0));
    final int index = ((int) screen.y * WIDTH + (int) screen.x) * 4;
    return new int[] {
      pixels.get(index) & 0xff, pixels.get(index + 1) & 0xff, pixels.get(index + 2) & 0xff };
  }
}
