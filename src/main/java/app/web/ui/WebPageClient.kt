package app.web.ui

import android.webkit.WebChromeClient
import android.webkit.WebViewClient

/** Opens the page's links inside the web view. */
class WebPageClient : WebViewClient()

/** The web view's page-level events, as the platform handles them. */
class WebPageChromeClient : WebChromeClient()
