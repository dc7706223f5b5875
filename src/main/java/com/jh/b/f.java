package com.jh.b;

/**
 * The host's config of a native feed ad slot; the adapters read none of its settings.
 */
public class f {
}
