package mm.cws.telenor.app.home

import com.google.gson.reflect.TypeToken

// Type token for ArrayList<String>, used with Gson deserialization
class StringListTypeToken : TypeToken<ArrayList<String>>()
