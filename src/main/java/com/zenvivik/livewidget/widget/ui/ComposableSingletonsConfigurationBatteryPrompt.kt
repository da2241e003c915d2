/*
 * Stores the battery prompt's title, body, icon and button labels as top-level composable lambdas,
 * so a dialog can take them as content slots. Each lambda looks up its string or drawable resource
 * only when it is composed, not when the value is created.
 */
package com.zenvivik.livewidget.widget.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenvivik.livewidget.R

/**
 * The RowScope receiver matches a button's row-shaped content slot, and the dismiss label below
 * has the same shape.
 */
public val batteryPromptConfirmText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.configure_battery_prompt_confirm_text))
}

public val batteryPromptBody: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.configure_battery_prompt_explain_body))
}

/**
 * The description string gives accessibility services a label to announce for the icon.
 */
public val batteryPromptIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_alert_battery), contentDescription = stringResource(id = R.string.configure_battery_prompt_icon_description))
}

public val batteryPromptTitle: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.configure_battery_prompt_explain_title))
}

public val batteryPromptDismissText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.configure_battery_prompt_dismiss_text))
}
