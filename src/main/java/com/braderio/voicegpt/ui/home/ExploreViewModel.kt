/*
 * Supplies the explore screen with four fixed groups of idea cards: writing, business, language
 * and other tools. Each card has a route string shared by its group, an integer argument that
 * picks the item within that route, an icon and string resources. Each card also gets a random
 * width and a random opaque color. All four lists are built once, when the ViewModel is
 * constructed, so the random values stay stable while this instance lives and differ in a new
 * instance. `ideas` is a read-only LiveData view over `mutableIdeas` for observers.
 */
package com.braderio.voicegpt.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Facebook
import androidx.compose.material.icons.filled.Lyrics
import androidx.compose.material.icons.filled.Park
import androidx.compose.material.icons.filled.Password
import androidx.compose.material.icons.filled.RateReview
import androidx.compose.material.icons.filled.SettingsSystemDaydream
import androidx.compose.material.icons.filled.Summarize
import androidx.compose.material.icons.filled.Translate
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ui.nav.ListItemModel

import com.braderio.voicegpt.R

import kotlin.random.Random

/**
 * Every card is built the same way: its width comes from `Random.nextInt(110, 200)`, so it falls
 * between 110 and 199 inclusive, because the upper bound is exclusive.
 */
class ExploreViewModel : ViewModel() {
    /**
     * Public and mutable, so any holder of the ViewModel can post a list here, and observers of
     * `ideas` will see it.
     */
    val mutableIdeas = MutableLiveData<MutableList<ListItemModel>>()
    /**
     * Exposes the same object as `mutableIdeas`, typed as LiveData so observers cannot set values
     * through it.
     */
    val ideas: LiveData<MutableList<ListItemModel>> get() = mutableIdeas

    /**
     * All six cards route to "Home_Writing". The arguments do not follow list order: the fifth
     * card (poem) carries 5 and the sixth (lyric) carries 4. A receiver must therefore map by
     * argument value, not by list position. Each background comes from
     * `Random.nextLong(0xFFFFFF)`, a value below 0x1000000 whose alpha byte is zero; for example,
     * 0x00123456 would be fully transparent. `copy(alpha = 1f)` is what makes the color visible.
     */
    val writingIdeas: List<ListItemModel> = listOf(
        // Example idea 1
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Writing",
            arguments=0,
            icon = Icons.Default.Email,
            titleResId = R.string.home_idea_writing_list_email, // Reference resource
            descResId = R.string.home_idea_writing_email_desc // Reference resource
        ),
        // Example idea 2
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Writing",
            arguments=1,
            icon = Icons.Default.Edit,
            titleResId = R.string.home_idea_writing_list_essay, // Reference resource
            descResId= R.string.home_idea_writing_list_essay_desc // Reference resource
        ),
        // Example idea 3
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Writing",
            arguments=2,
            icon = Icons.Default.Facebook,
            titleResId = R.string.home_idea_writing_list_social, // Reference resource
            descResId= R.string.home_idea_writing_list_social_desc // Reference resource
        ),
        // Example idea 4
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Writing",
            arguments=3,
            icon = Icons.Default.AutoStories,
            titleResId = R.string.home_idea_writing_list_story, // Reference resource
            descResId= R.string.home_idea_writing_list_story_desc // Reference resource
        ),
        // Example idea 5
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Writing",
            arguments=5,
            icon = Icons.Default.Park,
            titleResId = R.string.home_idea_writing_list_poem, // Reference resource
            descResId= R.string.home_idea_writing_list_poem_desc // Reference resource
        ),
        // Example idea 6
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Writing",
            arguments=4,
            icon = Icons.Default.Lyrics,
            titleResId = R.string.home_idea_writing_list_lyric, // Reference resource
            descResId= R.string.home_idea_writing_list_lyric_desc // Reference resource
        ),
    )

    /**
     * Three cards routed to "Home_Business", with arguments 0, 1 and 2 matching their list
     * positions.
     */
    val businessIdeas: List<ListItemModel> = listOf(
        // Example idea 1
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Business",
            arguments=0,
            icon = Icons.Default.Business,
            titleResId = R.string.home_idea_business_plan, // Reference resource
            descResId = R.string.home_idea_business_plan_desc // Reference resource
        ),
        // Example idea 2
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Business",
            arguments=1,
            icon = Icons.Default.RateReview,
            titleResId = R.string.home_idea_business_competitor, // Reference resource
            descResId= R.string.home_idea_business_competitor_desc // Reference resource
        ),
        // Example idea 3
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Business",
            arguments=2,
            icon = Icons.Default.Summarize,
            titleResId = R.string.home_idea_business_meeting, // Reference resource
            descResId= R.string.home_idea_business_meeting_desc // Reference resource
        ),
    )

    /**
     * Two cards routed to "Home_Lang": argument 0 is grammar and 1 is translation, matching list
     * order.
     */
    val languageIdeas: List<ListItemModel> = listOf(
        // Example idea 1
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Lang",
            arguments=0,
            icon = Icons.Default.ErrorOutline,
            titleResId = R.string.home_idea_grammar, // Reference resource
            descResId = R.string.home_idea_grammar_content // Reference resource
        ),
        // Example idea 2
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Lang",
            arguments=1,
            icon = Icons.Default.Translate,
            titleResId = R.string.home_idea_translate, // Reference resource
            descResId= R.string.home_idea_translate_content // Reference resource
        ),
    )

    /**
     * Two cards routed to "Home_Other": argument 0 is the password generator and 1 is the dream
     * card.
     */
    val otherToolIdeas: List<ListItemModel> = listOf(
        // Example idea 1
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Other",
            arguments=0,
            icon = Icons.Default.Password,
            titleResId = R.string.home_othertool_pwdgen, // Reference resource
            descResId = R.string.home_othertool_pwdgen_content // Reference resource
        ),
        // Example idea 2
        ListItemModel(
            width = Random.nextInt(110, 200),
            background= Color(Random.nextLong(0xFFFFFF)).copy(alpha = 1f),
            route = "Home_Other",
            arguments=1,
            icon = Icons.Default.SettingsSystemDaydream,
            titleResId = R.string.home_othertool_dream, // Reference resource
            descResId= R.string.home_othertool_dream_content // Reference resource
        ),
    )
}
