package gc.aas.handlers;

import gc.aas.Core;

public class SettingValues
{
    public int meteorDamage;
    public int limit;
    private static final String[] keys;

    public SettingValues() {
        this.meteorDamage = Core.getPlugin().getConfig().getInt(SettingValues.keys[1]);
        this.limit = Core.getPlugin().getConfig().getInt(SettingValues.keys[0]);
    }

    static {
        final String[] values = new String[2];
        int index = 0;
        final String source = "Sy\0165JyiS2\012 QcgCp\037lO~cIhW1Fe#Lu\024$\026Sy\0165JyiS2\027$WraR1\036 NviE";
        final int length = source.length();
        // Entries are stored one after another, each preceded by its length; the first is 32 long.
        char chunkLength = ' ';
        int offset = -1;
        while (true) {
            ++offset;
            values[index++] = xorCharsToString(stringToXorChars(source.substring(offset, offset + chunkLength)));
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = source.charAt(offset);
        }
        keys = values;
    }

    private static char[] stringToXorChars(final String s) {
        final char[] c = s.toCharArray();
        if (c.length < 2) {
            c[0] ^= '\u000e';
        }
        return c;
    }

    // Decodes a stored config key with a repeating 7-character XOR key.
    private static String xorCharsToString(final char[] c) {
        for (int i = 0; i < c.length; ++i) {
            c[i] ^= " \u001czA#\u0017\u000e".charAt(i % " \u001czA#\u0017\u000e".length());
        }
        return new String(c).intern();
    }
}
