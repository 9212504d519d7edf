/*
 * Holds an account name and password as public fields, each settable directly or through a setter.
 */
package com.taltedex.speedtest.entities;

public class AccountInfo {

    public String   account;
    public String   password;


    public void setAccount(String account) {
        this.account = account;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    
}
