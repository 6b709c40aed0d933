package io.presage.common.network.models;

/** Stand-in for the Presage (Ogury) SDK's ad model (type only) (not served): called members only. */
public class Ad {
}
