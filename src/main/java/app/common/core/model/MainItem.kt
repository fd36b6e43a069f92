package app.common.core.model

/**
 * One row of a list: its title and its position as text.
 */
data class MainItem(val title: String, val position: String)
