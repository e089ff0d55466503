package com.dalvirex.android

/** A row of the language list: its name, its BCP-47 tag, and whether it is the current one. */
data class LanguageOption(val name: String, val language: String, var isSelected: Boolean)
