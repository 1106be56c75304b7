/*
 * Carries a login token with a default code of 100, serialized under Gson names.
 */
package message

import com.google.gson.annotations.SerializedName

data class AuthMessage(
    @SerializedName("code") private val code: Int = 100,
    @SerializedName("token") private val token: String
)
