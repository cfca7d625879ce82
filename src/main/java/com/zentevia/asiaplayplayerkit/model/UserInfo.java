package com.zentevia.asiaplayplayerkit.model;

/**
 * The user a play request is made for. The player takes it with a request but reads nothing from
 * it yet.
 */
public class UserInfo {
}
