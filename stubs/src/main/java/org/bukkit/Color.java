// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit;

/**
 * Only fromRGB and the component getters exist here, and there are no named colour constants as in
 * Bukkit's Color.
 */
public final class Color {
    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int red, int green, int blue) {
        if ((red | green | blue) >> 8 != 0) {
            throw new IllegalArgumentException("RGB out of range: " + red + "," + green + "," + blue);
        }
        return new Color(red << 16 | green << 8 | blue);
    }

    public int getRed() { return rgb >> 16; }

    public int getGreen() { return rgb >> 8 & 255; }

    public int getBlue() { return rgb & 255; }

    public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }

    public int hashCode() { return rgb; }
}
