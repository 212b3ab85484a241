package com.ralnetra.accountsdk.callback

/**
 * Base empty callback
 */
interface BaseCallback
