package com.zalravo.app.ad.listener

/**
 * 基础广告回调接口
 */
interface AdListener
