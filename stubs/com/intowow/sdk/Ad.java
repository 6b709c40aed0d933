package com.intowow.sdk;

/** Stand-in for the Intowow SDK's Ad (not served): the type its listener callbacks name. */
public interface Ad {
}
