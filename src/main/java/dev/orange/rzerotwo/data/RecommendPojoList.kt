/*
 * A concrete ArrayList of RecommendPojo, so the type can be passed as a plain class token.
 */
package dev.orange.rzerotwo.data

class RecommendPojoList : ArrayList<RecommendPojo>()
