/*
 * Builds a static scene of ten blue cubes in a row along the x axis, each with a text label on its
 * front face and one to three flame quads drawn with the Flames material above it. The seven
 * billboard columns use quads whose positions are all zero, so their corners come from texture
 * coordinates and their culling bounds are set by hand; the three crossed columns use three flat,
 * real-position quads turned 60 degrees apart. The columns differ only in material parameters
 * (texture set, blending flags, RootGlow, FlySpeed, Scale, TimeBias) and blend mode. Everything is
 * built once in simpleInitApp, and the per-frame hooks change nothing.
 */
package flames;

import com.jme3.app.SimpleApplication;
import com.jme3.bounding.BoundingBox;
import com.jme3.font.BitmapText;
import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Matrix4f;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.scene.Geometry;
import com.jme3.scene.Spatial;
import com.jme3.scene.VertexBuffer.Type;
import com.jme3.scene.shape.Box;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.Texture;
import com.jme3.texture.Texture.WrapMode;

/**
 * Application entry class; all scene state lives in the rootNode, camera and assetManager
 * inherited from SimpleApplication, and no fields of its own are kept.
 */
public class Main extends SimpleApplication {

  /**
   * Starting the application creates the window and render context; the engine then calls
   * simpleInitApp once before the frame loop begins.
   */
  public static void main(final String[] args) {
    final Main app = new Main();
    app.start();
  }

  /**
   * Returns an unattached lit cube centred on (x, y, z); the caller must attach it to the scene
   * graph for it to be drawn.
   */
  private Geometry createBox(final float x, final float y, final float z) {
    // create a box geometry
    final Box b = new Box(1, 1, 1);
    final Geometry geom = new Geometry("Box", b);

    // create a lit material
    final Material mat = new Material(assetManager, "Common/MatDefs/Light/Lighting.j3md");
    // Diffuse and Ambient are both set, so faces turned away from the sun are still tinted blue by
    // the ambient light rather than going black.
    mat.setColor("Diffuse", ColorRGBA.Blue);
    mat.setColor("Ambient", ColorRGBA.Blue);
    // Without this flag the Lighting material would ignore the Diffuse and Ambient colours set
    // above.
    mat.setBoolean("UseMaterialColors", true);

    // set the cube's material
    geom.setMaterial(mat);

    // set the initial location of the cube
    geom.setLocalTranslation(x, y, z);

    return geom;
  }

  /**
   * Returns an unattached text node placed on the front face of the cube that createBox makes at
   * the same (x, y, z), so both calls must be given the same coordinates.
   */
  private Spatial createLabel(final String text, final float x, final float y, final float z) {
    final BitmapText bm = new BitmapText(guiFont);
    bm.setText(text);
    // The cube has half-extent 1, so x - 1 and y + 1 are the top-left corner of its front face,
    // and z + 1.01 sits 0.01 in front of that face so the text does not fight the face for depth;
    // the lines of text run downward from this corner.
    bm.setLocalTranslation(x - 1f, y + 1f, z + 1.01f);
    // guiFont is sized in screen pixels; the 0.012 scale turns that into world units, so for
    // example a glyph 20 pixels tall becomes 0.24 units, small enough for several lines to fit on
    // a 2-unit face.
    bm.setLocalScale(0.012f);
    return bm;
  }

  @Override
  public void simpleInitApp() {

    // The scene spans x from -15 to 7.5, and a move speed of 10 lets the fly camera cross it in a
    // few seconds.
    flyCam.setMoveSpeed(10f);

    // We add light so we see the scene
    final DirectionalLight sun = new DirectionalLight();
    // The raw vector has length sqrt(0.01 + 0.49 + 0.0625) = 0.75, so normalizing gives about
    // (-0.133, -0.933, -0.333): light coming mostly from above, slightly from the right and from
    // the front.
    sun.setDirection(new Vector3f(-0.1f, -0.7f, -0.25f).normalizeLocal());
    // mult(2) doubles every channel of white, so the sun is brighter than full white on lit faces.
    sun.setColor(ColorRGBA.White.mult(2));
    rootNode.addLight(sun);

    final AmbientLight ambient = new AmbientLight();
    // A dim ambient term keeps the sides of the cubes that face away from the sun visible.
    ambient.setColor(ColorRGBA.Gray.mult(0.5f));
    rootNode.addLight(ambient);

    // First box, flame above it, texture add and orig settings
    rootNode.attachChild(createBox(0, 0, 0));
    // Column 1 at x = 0: one billboard flame using the first texture set, with the
    // AdditiveBlending flag on.
    rootNode.attachChild(createLabel("Original\nW/Texture Add", 0, 0, 0));
    // Positions stay zero; the billboard shader places the corners from the texture coordinates
    Quad q = new Quad(2f, 2f);
    // Corners are given as -1 or 1 in the order bottom-left, bottom-right, top-right, top-left, so
    // each texture coordinate acts as a signed corner offset and keeps its place in the quad's
    // existing index buffer.
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    // With all positions at zero no size could be computed from the vertices, so a box of
    // half-extent 1 (2 units across) around the geometry's origin is set to give culling a real
    // volume.
    q.setBound(new BoundingBox(new Vector3f(), 1, 1, 1));
    // The projection matrix is read once here, so the materials keep these values for the life of
    // the scene.
    final Matrix4f proj = cam.getProjectionMatrix();
    // For a perspective projection m00 is cot(fov/2)/aspect and m11 is cot(fov/2); with a 45
    // degree vertical field of view and a 4:3 window that is about (1.811, 2.414).
    final Vector2f screenSpace = new Vector2f(proj.m00, proj.m11);
    // Both lines only print diagnostic values to standard output and feed nothing back into the
    // scene.
    System.out.println("projection matrix:" + proj);
    System.out.println("Screen space scaling:" + screenSpace);
    Geometry qGeom = new Geometry("quad", q);
    Material qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    // Each flame material takes three colour maps plus Noise and Lookups; this column and columns
    // 2, 3 and 8 to 10 use fire4, test-flame and test-flame2, while columns 4 to 7 use flame1,
    // flame2 and flame3.
    Texture texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    // Repeat wrapping makes coordinates outside 0 to 1 wrap around instead of clamping to the edge
    // texels, so the noise tiles seamlessly.
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    // UseBillboard is set on every zero-position quad in columns 1 to 7 and on none of the
    // real-position quads in columns 8 to 10.
    qMat.setBoolean("UseBillboard", true);
    // This first flame combines the AdditiveBlending flag with plain Alpha blending and, unlike
    // the flames after it, leaves depth writing at its default.
    qMat.setBoolean("AdditiveBlending", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    // Every billboard material gets the same ScreenSpace pair read above.
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
    qGeom.setMaterial(qMat);
    // Placed at y = 2, one unit above the cube's top face, so its bounding box spans y from 1 to
    // 3.
    qGeom.setLocalTranslation(0, 2, 0);
    // The Transparent bucket is drawn after opaque geometry and sorted back to front, so the
    // blended flames composite over the cubes behind them.
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    // Box on 2nd column, flame without texture add plus a mini-flame with texture add
    float location = -2.5f;
    float timeBase = 0;
    float timeOffset = 1.25f;
    rootNode.attachChild(createBox(location, 0, 0));
    rootNode.attachChild(createLabel("Original\nNo Texture Add\n+Mini-flame\nW/Texture Add", location, 0, 0));
    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 1, 1, 1));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    // TimeBias is timeBase + timeOffset times the quad's index in its column, giving 0 here and
    // 1.25 for the mini flame.
    qMat.setFloat("TimeBias", timeBase + timeOffset*0);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    // Depth writes are turned off so one flame quad does not hide a flame drawn after it through
    // the depth buffer; depth testing against the cubes still applies.
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 2, 0);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    // The mini flame's culling box uses half-extent 2, covering x, y and z from -2 to 2 around its
    // origin.
    q.setBound(new BoundingBox(new Vector3f(), 2, 2, 2));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    qMat.setBoolean("AdditiveBlending", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*1);
    // Scale is set to 0.5 only on the second, smaller quad of each billboard column from here on.
    qMat.setFloat("Scale", 0.5f);
    qMat.setVector2("ScreenSpace", screenSpace);
    // AlphaAdditive adds the source colour weighted by its alpha to what is already on screen
    // without darkening it, unlike the Alpha mode on the main flame, which blends by (1 - alpha).
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    // The mini flame sits 0.5 lower than the main flame and 0.1 nearer the camera in z.
    qGeom.setLocalTranslation(location, 1.5f, .1f);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    // Box on 3rd column
    location = -5;
    // Column 3 at x = -5: TimeBias becomes 4.0 for the main flame and 4.0 + 1.3 = 5.3 for the mini
    // flame; columns 4 to 7 reuse the same values.
    timeBase = 4.0f;
    timeOffset = 1.3f;
    rootNode.attachChild(createBox(location, 0, 0));
    rootNode.attachChild(createLabel("Original\nNo Texture Add\nRoot Glow\n+Mini-flame\nW/Texture Add\nW/Slower 'fly'\nRoot Glow", location, 0, 0));
    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 1, 1, 1));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*0);
    // FlySpeed 1.0 on the main flame and 0.5 on the mini flame in columns 3 to 7; columns 1 and 2
    // never set it.
    qMat.setFloat("FlySpeed", 1.f);
    // Here RootGlow is on for both quads; columns 4 to 7 then cover every on/off pairing of
    // RootGlow between the main and mini flames.
    qMat.setBoolean("RootGlow", true);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 2, 0);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 2, 2, 2));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    qMat.setBoolean("AdditiveBlending", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*1);
    qMat.setFloat("Scale", 0.5f);
    // Half the main flame's FlySpeed.
    qMat.setFloat("FlySpeed", 0.5f);
    qMat.setBoolean("RootGlow", true);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1.5f, .1f);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    // Box on 4th column, hand painted textures, root glow
    location = -7.5f;
    // Column 4 at x = -7.5: same parameters as column 3, with only the three colour maps swapped
    // for the flame1 to flame3 set.
    timeBase = 4.0f;
    timeOffset = 1.3f;
    rootNode.attachChild(createBox(location, 0, 0));
    rootNode.attachChild(createLabel("Hand Painted Textures\nNo Texture Add\nRoot Glow\n+Mini-flame\nW/Texture Add\nW/Slower 'fly'\nRoot Glow", location, 0, 0));
    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 1, 1, 1));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");

    // Same slots as before: flame1 goes to ColorMap2, flame2 to ColorMap and flame3 to ColorMap3.
    texture = assetManager.loadTexture("Textures/flame1.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/flame2.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/flame3.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);

    qMat.setBoolean("UseBillboard", true);

    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);

    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*0);
    qMat.setFloat("FlySpeed", 1.f);
    // RootGlow on for the main flame of column 4.
    qMat.setBoolean("RootGlow", true);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 2, 0);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 2, 2, 2));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");

    texture = assetManager.loadTexture("Textures/flame1.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/flame2.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/flame3.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    qMat.setBoolean("AdditiveBlending", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*1);
    qMat.setFloat("Scale", 0.5f);
    qMat.setFloat("FlySpeed", 0.5f);
    // RootGlow on for the mini flame too, matching column 3.
    qMat.setBoolean("RootGlow", true);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1.5f, .1f);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    // Box on 5th column, no root glow
    location = -10.0f;
    // Column 5 at x = -10: same as column 4 but RootGlow is never set on either quad.
    timeBase = 4.0f;
    timeOffset = 1.3f;
    rootNode.attachChild(createBox(location, 0, 0));
    rootNode.attachChild(createLabel("Hand Painted Textures\nNo Texture Add\nNo Root Glow\n+Mini-flame\nW/Texture Add\nW/Slower 'fly'\nNo Root Glow", location, 0, 0));
    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 1, 1, 1));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");

    texture = assetManager.loadTexture("Textures/flame1.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/flame2.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/flame3.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);

    qMat.setBoolean("UseBillboard", true);

    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);

    qMat.setColor("Color", ColorRGBA.Red);
    // TimeBias is 4.0 here and 5.3 on the mini flame, the same as columns 3, 4, 6 and 7.
    qMat.setFloat("TimeBias", timeBase + timeOffset*0);
    qMat.setFloat("FlySpeed", 1.f);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 2, 0);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 2, 2, 2));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");

    texture = assetManager.loadTexture("Textures/flame1.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/flame2.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/flame3.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    qMat.setBoolean("AdditiveBlending", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*1);
    qMat.setFloat("Scale", 0.5f);
    qMat.setFloat("FlySpeed", 0.5f);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1.5f, .1f);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    // Box on 6th column
    location = -12.5f;
    // Column 6 at x = -12.5: RootGlow only on the mini flame, as its label states.
    timeBase = 4.0f;
    timeOffset = 1.3f;
    rootNode.attachChild(createBox(location, 0, 0));
    rootNode.attachChild(createLabel("Hand Painted Textures\nNo Texture Add\nNo Root Glow\n+Mini-flame\nW/Texture Add\nW/Slower 'fly'\nRoot Glow", location, 0, 0));
    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 1, 1, 1));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");

    texture = assetManager.loadTexture("Textures/flame1.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/flame2.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/flame3.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    // No RootGlow is set on this main flame.
    qMat.setFloat("TimeBias", timeBase + timeOffset*0);
    qMat.setFloat("FlySpeed", 1.f);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 2, 0);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 2, 2, 2));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");

    texture = assetManager.loadTexture("Textures/flame1.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/flame2.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/flame3.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    qMat.setBoolean("AdditiveBlending", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*1);
    qMat.setFloat("Scale", 0.5f);
    qMat.setFloat("FlySpeed", 0.5f);
    // The mini flame is the only quad in column 6 with RootGlow.
    qMat.setBoolean("RootGlow", true);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1.5f, .1f);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    // Box on 7th column
    location = -15.0f;
    // Column 7 at x = -15: RootGlow only on the main flame, the reverse of column 6.
    timeBase = 4.0f;
    timeOffset = 1.3f;
    rootNode.attachChild(createBox(location, 0, 0));
    rootNode.attachChild(createLabel("Hand Painted Textures\nNo Texture Add\nRoot Glow\n+Mini-flame\nW/Texture Add\nW/Slower 'fly'\nNo Root Glow", location, 0, 0));
    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 1, 1, 1));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");

    texture = assetManager.loadTexture("Textures/flame1.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/flame2.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/flame3.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*0);
    qMat.setFloat("FlySpeed", 1.f);
    // RootGlow on the main flame; the mini flame below leaves it unset.
    qMat.setBoolean("RootGlow", true);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 2, 0);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.TexCoord, 2, new float[] { -1f, -1f,  1f, -1f,  1f, 1f,  -1f, 1f });
    q.setBuffer(Type.Position, 3, new float[] {  0f,  0f, 0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f,  0f, 0f });
    q.setBound(new BoundingBox(new Vector3f(), 2, 2, 2));
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");

    texture = assetManager.loadTexture("Textures/flame1.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/flame2.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/flame3.png");
    qMat.setTexture("ColorMap3", texture);

    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("UseBillboard", true);
    qMat.setBoolean("AdditiveBlending", true);
    texture = assetManager.loadTexture("Textures/lookups256.png");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Lookups", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*1);
    qMat.setFloat("Scale", 0.5f);
    qMat.setFloat("FlySpeed", 0.5f);
    qMat.setVector2("ScreenSpace", screenSpace);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1.5f, .1f);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);


    // Columns with 3 crossed quads each

    // Box on 8th column
    location = 2.5f;
    // Column 8 at x = 2.5: three real-position quads crossed around the vertical axis, no
    // AdditiveBlending flag, AlphaAdditive blend mode.
    rootNode.attachChild(createBox(location, 0, 0));
    rootNode.attachChild(createLabel("3 Quads\nNo Texture Add\nBlend:AlphaAdditive", location, 0, 0));
    // The three quads get TimeBias 0, 1.25 and 2.5.
    timeBase = 0.0f;
    timeOffset = 1.25f;
    // The texture coordinates stay those the Quad constructor made; only the positions are
    // replaced.
    q = new Quad(2f, 2f);
    // These quads are not billboards, so real positions are used. The quad spans x from -1 to 1
    // and y from 0 to 2, with its base at the local origin, so the flame grows upward from the
    // translation point. Because the positions are real, the bound is recomputed from them
    // and needs no override.
    q.setBuffer(Type.Position, 3, new float[] {  -1f,  0f, 0f,  1f, 0f, 0f,  1f, 2f, 0f,  -1f, 2f, 0f});
    q.updateBound();
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);
    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    // Neither UseBillboard, Lookups, ScreenSpace, Scale nor FlySpeed is set on the crossed quads.
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*0);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    // Culling is turned off so each flat plane is drawn from both sides; otherwise it would vanish
    // when the camera moves behind it.
    qMat.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    // At y = 1 the quad's base lies on the cube's top face, and it rises to y = 3.
    qGeom.setLocalTranslation(location, 1, 0);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.Position, 3, new float[] {  -1f,  0f, 0f,  1f, 0f, 0f,  1f, 2f, 0f,  -1f, 2f, 0f});
    q.updateBound();
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);
    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*1);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1, 0);
    // A yaw of pi/3 radians (60 degrees); with the first plane at 0 and the third at 120 degrees,
    // the three planes are spread evenly around the vertical axis.
    qGeom.setLocalRotation(new Quaternion().fromAngles(0, 1.0471975512f, 0));
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.Position, 3, new float[] {  -1f,  0f, 0f,  1f, 0f, 0f,  1f, 2f, 0f,  -1f, 2f, 0f});
    q.updateBound();
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);
    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setColor("Color", ColorRGBA.Red);
    // Third plane: TimeBias is 0 + 1.25 * 2 = 2.5.
    qMat.setFloat("TimeBias", timeBase + timeOffset*2);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1, 0);
    // A yaw of 2*pi/3 radians (120 degrees).
    qGeom.setLocalRotation(new Quaternion().fromAngles(0, 2.094395102f, 0));
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    // Box on 9th column
    location = 5.0f;
    // Column 9 at x = 5: the same three crossed planes with the AdditiveBlending flag on.
    rootNode.attachChild(createBox(location, 0, 0));
    rootNode.attachChild(createLabel("3 Quads\nW/Texture Add\nBlend:AlphaAdditive", location, 0, 0));
    // TimeBias values are 5.0, 6.35 and 7.7 for the three planes.
    timeBase = 5.0f;
    timeOffset = 1.35f;
    q = new Quad(2f, 2f);
    q.setBuffer(Type.Position, 3, new float[] {  -1f,  0f, 0f,  1f, 0f, 0f,  1f, 2f, 0f,  -1f, 2f, 0f});
    q.updateBound();
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);
    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("AdditiveBlending", true);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*0);
    // This column turns on AdditiveBlending in the material as well as using AlphaAdditive
    // blending, on all three planes.
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1, 0);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.Position, 3, new float[] {  -1f,  0f, 0f,  1f, 0f, 0f,  1f, 2f, 0f,  -1f, 2f, 0f});
    q.updateBound();
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);
    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("AdditiveBlending", true);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*1);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1, 0);
    // Second plane at 60 degrees.
    qGeom.setLocalRotation(new Quaternion().fromAngles(0, 1.0471975512f, 0));
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.Position, 3, new float[] {  -1f,  0f, 0f,  1f, 0f, 0f,  1f, 2f, 0f,  -1f, 2f, 0f});
    q.updateBound();
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);
    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("AdditiveBlending", true);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*2);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.AlphaAdditive);
    qMat.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1, 0);
    // Third plane at 120 degrees.
    qGeom.setLocalRotation(new Quaternion().fromAngles(0, 2.094395102f, 0));
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    // Box on 10th column
    location = 7.5f;
    // Column 10 at x = 7.5: the same as column 9 but with plain Alpha blending on all three
    // planes.
    rootNode.attachChild(createBox(location, 0, 0));
    rootNode.attachChild(createLabel("3 Quads\nW/Texture Add\nBlend:Alpha", location, 0, 0));
    // TimeBias values are 12.0, 14.25 and 16.5.
    timeBase = 12.0f;
    timeOffset = 2.25f;
    q = new Quad(2f, 2f);
    q.setBuffer(Type.Position, 3, new float[] {  -1f,  0f, 0f,  1f, 0f, 0f,  1f, 2f, 0f,  -1f, 2f, 0f});
    q.updateBound();
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);
    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("AdditiveBlending", true);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*0);
    // Alpha blending weights what is already on screen by (1 - alpha), so overlapping planes can
    // darken each other, whereas the AlphaAdditive mode of columns 8 and 9 only brightens.
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    qMat.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1, 0);
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.Position, 3, new float[] {  -1f,  0f, 0f,  1f, 0f, 0f,  1f, 2f, 0f,  -1f, 2f, 0f});
    q.updateBound();
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);
    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("AdditiveBlending", true);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*1);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    qMat.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1, 0);
    // Second plane at 60 degrees.
    qGeom.setLocalRotation(new Quaternion().fromAngles(0, 1.0471975512f, 0));
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);

    q = new Quad(2f, 2f);
    q.setBuffer(Type.Position, 3, new float[] {  -1f,  0f, 0f,  1f, 0f, 0f,  1f, 2f, 0f,  -1f, 2f, 0f});
    q.updateBound();
    qGeom = new Geometry("quad", q);
    qMat = new Material(assetManager, "MatDefs/Flames.j3md");
    texture = assetManager.loadTexture("Textures/fire4.png");
    qMat.setTexture("ColorMap2", texture);
    texture = assetManager.loadTexture("Textures/test-flame.png");
    qMat.setTexture("ColorMap", texture);
    texture = assetManager.loadTexture("Textures/test-flame2.png");
    qMat.setTexture("ColorMap3", texture);
    texture = assetManager.loadTexture("Textures/soft-noise-256.jpg");
    texture.setWrap(WrapMode.Repeat);
    qMat.setTexture("Noise", texture);
    qMat.setBoolean("AdditiveBlending", true);
    qMat.setColor("Color", ColorRGBA.Red);
    qMat.setFloat("TimeBias", timeBase + timeOffset*2);
    qMat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    qMat.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    qMat.getAdditionalRenderState().setDepthWrite(false);
    qGeom.setMaterial(qMat);
    qGeom.setLocalTranslation(location, 1, 0);
    // Third plane at 120 degrees.
    qGeom.setLocalRotation(new Quaternion().fromAngles(0, 2.094395102f, 0));
    qGeom.setQueueBucket(Bucket.Transparent);
    rootNode.attachChild(qGeom);
  }


  /**
   * No per-frame work: nothing built in simpleInitApp is touched again, so every material
   * parameter keeps the value set there.
   */
  @Override
  public void simpleUpdate(final float tpf) {
  }

  /**
   * No extra rendering; the engine draws the scene graph on its own.
   */
  @Override
  public void simpleRender(final RenderManager rm) {
  }
}
