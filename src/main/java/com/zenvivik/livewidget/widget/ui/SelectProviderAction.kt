/*
 * Packages the provider choice as a zero-argument function object for use as a button's `onClick`.
 */
package com.zenvivik.livewidget.widget.ui

import androidx.navigation.NavController
import com.zenvivik.livewidget.Agency
import com.zenvivik.livewidget.data.Provider

internal class SelectProviderAction(
    private val setApiProvider: (Provider) -> Unit,
    private val agency: Agency,
    private val navController: NavController
) : () -> Unit {
    /**
     * Sets the provider before navigating, the same order the search-result click uses.
     */
    override fun invoke() {
        setApiProvider(agency.apiProvider)
        navController.navigate(SelectPoint)
    }
}
