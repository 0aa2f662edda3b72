package com.aldemex.http;

public final class R {
}
