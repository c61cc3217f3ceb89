package app.network

import com.google.gson.reflect.TypeToken

//Gson type token for a set of integers
class IntegerSetType : TypeToken<Set<Int>>()
