/*
 * Classroom attribute block that carries cards, a list of classroom entries and a title; each
 * stays null when its JSON key is absent.
 */
package mm.cws.telenor.app.mvp.model.telenor_classroom

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

data class Attribute(

    @field:SerializedName("getCards")
    val getCards: List<GetCardsReDesignGetCardsReDesign>? = null,

    @field:SerializedName("classrooms")
    val classrooms: ArrayList<ClassroomsItem>? = null,

    @field:SerializedName("title")
    val title: String? = null
)
