package com.elvedex.models.items;

import java.io.Serializable;

/**
 * The off_noob_version object of center_config.json; the app reads none of its fields.
 */
public class OffNoobVersion implements Serializable {
}
