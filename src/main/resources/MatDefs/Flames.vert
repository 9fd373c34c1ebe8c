#import "Common/ShaderLib/GLSLCompat.glsllib"

uniform mat4 g_WorldViewProjectionMatrix;

attribute vec3 inPosition;
attribute vec2 inTexCoord;

varying vec2 texCoord;

#ifdef USE_BILLBOARD
    uniform vec2 m_ScreenSpace;
    uniform float m_Scale;
#endif

void main(){
    gl_Position = g_WorldViewProjectionMatrix * vec4(inPosition, 1.0);
    #ifdef USE_BILLBOARD
        // All corners sit at the origin. Each is moved in clip space by its texture coordinate
        // (-1..1), scaled like the projection scales view space, so the quad faces the camera with
        // a half-size of Scale world units.
        gl_Position.xy += inTexCoord * m_Scale * m_ScreenSpace;
        texCoord = inTexCoord * 0.5 + 0.5;
    #else
        texCoord = inTexCoord;
    #endif
}
