package app.network

import app.model.BuxTransaction
import com.google.gson.reflect.TypeToken

//Gson type token for a list of bux transactions
class TransactionListType : TypeToken<List<BuxTransaction>>()
