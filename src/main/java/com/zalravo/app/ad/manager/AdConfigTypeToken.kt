/*
 * Gson type token that parserAdConfig uses to deserialize AdConfig.
 */
package com.zalravo.app.ad.manager

import com.zalravo.app.ad.model.AdModels.AdConfig
import com.google.gson.reflect.TypeToken

class AdConfigTypeToken : TypeToken<AdConfig>()
