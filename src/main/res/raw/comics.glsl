// Comics look: dark ink edges, three ink tones and halftone dots in the mid tones.
precision mediump float;
uniform sampler2D u_Texture0;
varying vec2 v_TexCoord;

const vec3 W = vec3(0.2125, 0.7154, 0.0721);
const float STEP = 0.0025;   // edge sample distance in texture units
const float DOTS = 90.0;     // halftone cells across the frame

float lum(vec2 d) {
    return dot(texture2D(u_Texture0, v_TexCoord + d * STEP).rgb, W);
}

void main()
{
    vec3 c = texture2D(u_Texture0, v_TexCoord).rgb;
    float g = dot(c, W);

    // Edge strength from the luminance differences across the pixel
    float gx = lum(vec2(1.0, 0.0)) - lum(vec2(-1.0, 0.0));
    float gy = lum(vec2(0.0, 1.0)) - lum(vec2(0.0, -1.0));
    float edge = length(vec2(gx, gy));

    // Colour posterised to four levels per channel
    vec3 poster = floor(c * 4.0 + 0.5) / 4.0;

    // Halftone: a dot per cell whose radius grows as the pixel darkens
    vec2 cell = fract(v_TexCoord * DOTS) - 0.5;
    float radius = sqrt(1.0 - g) * 0.6;
    float ink = 1.0 - step(radius, length(cell));

    vec3 color;
    if (g > 0.75)
        color = max(poster, vec3(0.92));
    else if (g > 0.35)
        color = mix(poster, poster * 0.3, ink);
    else if (g > 0.12)
        color = poster * 0.35;
    else
        color = vec3(0.0);

    // Ink outlines
    color *= 1.0 - smoothstep(0.15, 0.3, edge);
    gl_FragColor = vec4(color, 1.0);
}
