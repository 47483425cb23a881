package com.melbebex.cerbero

/**
 * A runtime permission by its manifest name. After a denial, shouldShowMessage tells whether
 * Android would still explain the request to the user (it is false once the user chose not to be
 * asked again).
 */
data class Permission(val name: String, var shouldShowMessage: Boolean = false)
