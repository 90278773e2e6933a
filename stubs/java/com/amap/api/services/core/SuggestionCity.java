/* Replacement for AMap's search SDK: a city that has matches when the searched one has none. */
package com.amap.api.services.core;

public class SuggestionCity {
}
