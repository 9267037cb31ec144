package com.elvedex.models.items;

/**
 * The off_noob_version object of center_config.json; the app reads none of its fields.
 */
public class OffNoobVersion {
}
