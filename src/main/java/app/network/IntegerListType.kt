package app.network

import com.google.gson.reflect.TypeToken

//Gson type token for a list of integers
class IntegerListType : TypeToken<List<Int>>()
