/*
 * Represents a three-part version number packed into one int. The constructor checks each part and
 * builds the code, and compareTo, equals and hashCode read only that code, while toString prints
 * major.minor.patch.
 */
package app.version;

import util.internal.checks.DefaultConstructorMarker;

public final class Version implements Comparable<Version> {

	public static final Companion DEFAULT_COMPANION = new Companion(null);

    /**
     * Packs to (1 << 16) + (2 << 8) + 41 = 66089.
     */
    public static final Version CURRENT = new Version(1, 2, 41);

    private final int code;

	private final int major;
	private final int minor;
	private final int patch;

	public Version(final int major, final int minor, final int patch) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;

		code = encode(this.major, this.minor, this.patch);
	}

	private int encode(final int major, final int minor, final int patch) {
		// Each part must fit in 8 bits, so packed codes stay in 0 to 16777215 and never overlap.
		if (0 > major || 255 < major || 0 > minor || 255 < minor || 0 > patch || 255 < patch) {
            throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
        }

        int i = (major << 16) + (minor << 8) + patch;

		return i;
	}

	@Override
	public int compareTo(final Version other) {
        // Codes are at most 16777215, so the subtraction cannot overflow, and its sign orders the
        // versions.
        return code - other.code;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

        // Two versions are equal exactly when all three parts match, because each part has its own
        // 8 bits in the code.
        Version other = (o instanceof Version ? (Version)o : null);
        if (other != null) {
            if (code == other.code) {
                return true;
            }

            return false;
        }

        return false;
	}

	@Override
	public int hashCode() {
		return code;
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + patch;
	}


	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
