/*
 * Checked exception that carries a numeric error code with its message; when only a message is
 * given, the code defaults to -90002.
 */
package cn.alrebex.it.melvirel.exceptions;

/**
 * 无法获取远程对象的异常.
 */
public class CanNotObtainRemoteException extends Exception {

    private int mErrorCode;

    public CanNotObtainRemoteException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public CanNotObtainRemoteException(String message) {
        super(message);
        mErrorCode = -90002;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
