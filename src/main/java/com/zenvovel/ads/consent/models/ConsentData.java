package com.zenvovel.ads.consent.models;

public final class ConsentData {
}
