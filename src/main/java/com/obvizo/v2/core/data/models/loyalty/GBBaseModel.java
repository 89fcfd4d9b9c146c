/*
 * The base for loyalty models; it keeps the JSON node that subclasses read their fields from.
 */
package com.obvizo.v2.core.data.models.loyalty;

import com.fasterxml.jackson.databind.JsonNode;

public class GBBaseModel {

    protected final JsonNode mJson;

    public GBBaseModel(JsonNode json) {
        mJson = json;
    }
}
