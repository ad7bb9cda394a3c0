/*
 * Parses strings like "1.2.3" or "1.2.3-beta" into Version values and orders them by number. parse
 * returns null for null, blank or non-matching input. Equality, hashing and ordering use only
 * major, minor and patch, so the description matters only in toString.
 */
package version

import java.util.regex.Pattern

class Version private constructor(private val major: Int, private val minor: Int, private val patch: Int, private val description: String): Comparable<Version> {
    companion object {

        private val ZERO = Version(0,0,0, "")

        private val MINOR_ONE = Version(0,1,0, "")

        private val MAJOR_ONE = Version(1,0,0, "")

        fun getMinorOneInstance(): Version{
            return MINOR_ONE
        }

        private val INITIAL = MAJOR_ONE

        @JvmStatic
        fun parse(versionString:String?):Version?{
            if(versionString==null||versionString.isBlank()){
                return null
            }
            // All three numbers are required: "1.2" fails, while "1.2.3-beta" matches with "beta"
            // as the description; matches() must cover the whole string.
            val versionPattern = "(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?"
            val patternObject = Pattern.compile(versionPattern)
            val matcher = patternObject.matcher(versionString)
            if(!matcher.matches()){
                return null
            }
            // Digits beyond the Int range make parseInt throw NumberFormatException instead of
            // returning null.
            val major = Integer.parseInt(matcher.group(1) ?: return null)
            val minor = Integer.parseInt(matcher.group(2) ?: return null)
            val patch = Integer.parseInt(matcher.group(3) ?: return null)
            // Group 4 is null when there is no "-suffix", and it becomes the empty description.
            val description = if(matcher.group(4)==null){""}else{matcher.group(4)}
            return Version(major, minor, patch, description)
        }
    }

    // Major, minor and patch packed into one number so versions compare in order.
    private val packed by lazy { major.toBigInteger().shl(32).or(minor.toBigInteger()).shl(32).or(patch.toBigInteger()) }

    /**
     * The description is ignored, so 1.0.0-a equals 1.0.0-b.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is Version){
            return false
        }
        return major==other.major&&minor==other.minor&&patch==other.patch
    }

    override fun hashCode(): Int {
        var result = 17 * 31 + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        val descriptionMark = if(description.isNotBlank()){"-$description"}else{""}
        return "$major.$minor.$patch$descriptionMark"
    }

    /**
     * Each field sits in its own 32-bit slot, so 1.10.0 is larger than 1.9.5 because minor 10
     * beats 9 whatever the patch.
     */
    override fun compareTo(other: Version): Int {
        return packed.compareTo(other.packed)
    }
}
