package com.jh.d;

/**
 * What a splash adapter reports to the mediation host.
 */
public interface g extends ShownAdListener {
}
