package com.zenvivik.livewidget

import com.zenvivik.livewidget.data.Provider

/**
 * Transport agencies whose stops the app can download; apiProvider names the API behind each.
 */
enum class Agency(val agencyName: Int, val agencyShortDescription: Int, val apiProvider: Provider) {
    /**
     * agencyName and agencyShortDescription are string resource ids, shown as the title and text
     * of the agency's card.
     */
    TFL(R.string.agency_tfl_title, R.string.agency_tfl_about_short, Provider.TFL),
}
