package restrictions

import com.lorremex.trading.data.types.MonolithProfile

/** The user's attributes that restriction configs name: the profile's country and status group. */
class UserAttributesMapper {

    fun map(profile: MonolithProfile?): Map<String, String> = buildMap {
        profile?.countryIso?.let { put("country", it) }
        profile?.statusGroup?.let { put("status", it) }
    }
}
