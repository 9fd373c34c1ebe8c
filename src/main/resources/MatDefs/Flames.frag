#import "Common/ShaderLib/GLSLCompat.glsllib"

uniform float g_Time;
uniform float m_TimeBias;
uniform float m_FlySpeed;
uniform vec4 m_Color;
uniform sampler2D m_ColorMap;
uniform sampler2D m_ColorMap2;
uniform sampler2D m_ColorMap3;
uniform sampler2D m_Noise;
#ifdef HAS_LOOKUPS
    uniform sampler2D m_Lookups;
#endif

varying vec2 texCoord;

void main(){
    float time = g_Time + m_TimeBias;
    // How far the texture and the noise have risen up the quad
    float fly = time * m_FlySpeed;

    // The rising noise displaces the coordinates the images are read with, more toward the tip,
    // so the flame wavers.
    vec2 noise = texture2D(m_Noise, vec2(texCoord.x, texCoord.y - fly)).rg - 0.5;
    vec2 uv = clamp(texCoord + noise * 0.2 * texCoord.y, 0.0, 1.0);

    // The flame's shape and colour change over time between its two images.
    vec4 flame = mix(texture2D(m_ColorMap, uv), texture2D(m_ColorMap3, uv), 0.5 + 0.5 * sin(time));
    vec4 color = vec4(flame.rgb * m_Color.rgb, flame.a);

    #ifdef HAS_LOOKUPS
        // Flicker: the lookup texture read along the flame's time
        color.rgb *= texture2D(m_Lookups, vec2(time * 0.1, 0.5)).rgb;
    #endif

    #ifdef ADDITIVE_BLENDING
        // Texture add: the rising fire image, added where the flame is
        color.rgb += 0.5 * texture2D(m_ColorMap2, vec2(uv.x, uv.y - fly)).rgb * flame.a;
    #endif

    #ifdef ROOT_GLOW
        // A glow at the flame's root, the bottom middle of the quad
        float glow = max(0.0, 1.0 - length((texCoord - vec2(0.5, 0.0)) * vec2(2.5, 4.0)));
        color.rgb += vec3(1.0, 0.8, 0.4) * glow;
        color.a = max(color.a, glow);
    #endif

    gl_FragColor = color;
}
