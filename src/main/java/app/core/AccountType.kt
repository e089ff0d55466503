package app.core

/** The licence type stored under "registerType". */
enum class AccountType(val value: String) { Free("Free"), Pro("Pro"), Expired("Expired") }
