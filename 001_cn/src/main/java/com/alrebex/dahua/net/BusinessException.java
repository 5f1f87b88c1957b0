package com.alrebex.dahua.net;

/**
 * Carries a numeric code and a description. The code defaults to 1 and the description to
 * "UNKNOWN_ERROR" unless a constructor sets one.
 */
public class BusinessException extends Exception {
    
    /**
     * 错误码
     */
    public int errorCode = 1;
    
    /**
     * 错误描述信息
     */
    public String errorDescription = "UNKNOWN_ERROR";
    
    
    /**
     * Constructs an {@code BusinessException} with no
     * detail message.
     */
    public BusinessException() {
        super();
    }
    
    
    public BusinessException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }
    
    /**
     * Constructs an {@code BusinessException} with the
     * specified detail message.
     *
     * @param s the detail message
     */
    public BusinessException(String s) {
        super(s);
        this.errorDescription = s;
    }
    
    
    /**
     * The cause must be non-null. The description copies the cause's message, which may itself be
     * null.
     */
    public BusinessException(Throwable cause) {
        super(cause);
        this.errorDescription = cause.getMessage();
    }
}
