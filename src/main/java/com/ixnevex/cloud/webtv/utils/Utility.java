package com.ixnevex.cloud.webtv.utils;

public class Utility {
}
