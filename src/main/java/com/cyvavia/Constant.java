/*
 * Holds app-wide values in nested static classes, so each use reads as a group and a name, e.g.
 * Constant.Host.URL_P2. None of the classes keeps state. All the values are compile-time
 * constants, so Java copies them into each class that reads them, and a change takes effect only
 * where those classes are compiled again.
 */
package com.cyvavia;

/**
 * App-wide constants: version, the server certificate that TLS trusts, the FileProvider authority
 * and the backend host.
 */
public final class Constant {

    /**
     * Private, so the holder is never instantiated.
     */
    private Constant() {
    }

    public static final class Version {
        public static final String VERSION_NAME = "1.0";
        public static final int VERSION_CODE = 1;
    }

    /**
     * The PEM of the only certificate that NetworkManager trusts (self-signed, for rental.example,
     * stable.rental.example and the card processor's stand-in at api.stripe.com).
     */
    public static final class Cer {
        /**
         * One PEM string: a BEGIN line, the base64 body and an END line, each ending in a newline.
         * Keep that shape when replacing the certificate, since PEM readers expect it.
         */
        public static final String CER =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIDGjCCAgKgAwIBAgIJALqCh613eHoZMA0GCSqGSIb3DQEBCwUAMBkxFzAVBgNV\n"
            + "BAMTDnJlbnRhbC5leGFtcGxlMCAXDTI2MDEwMTIxMjIzMloYDzIxMjUxMjA4MjEy\n"
            + "MjMyWjAZMRcwFQYDVQQDEw5yZW50YWwuZXhhbXBsZTCCASIwDQYJKoZIhvcNAQEB\n"
            + "BQADggEPADCCAQoCggEBAK+YRTba7mvhvc/4lXAONtOY64aIbaYY6DJvflseMOEQ\n"
            + "XjfV0Orx5bkvFYfqk4rMofLKv5Y7tc+ZOfbIJijN9TAuKh9y4ryZ6DUHWzpC1gIP\n"
            + "B+BdhGj+kpUFbA2H7omkOEQmTG5Pp8vEZxU2KyZu+klPQTZL0A+BqvmB4+g+uSjt\n"
            + "OyFsv5ZF+nvQ7yd5v75LgWBoX+c385ylXuVERpVEiBUTStKQymaLA4fk7N/Zudzq\n"
            + "dhh/MUu+lhf13jLxgX0AWScUqj3ojTZoyWVPn4m9L/p+Vux2Spts6Lf/UmUl9O2u\n"
            + "JV8S1rkTf1YlJh9TdEWEMFwthd5JYUXgQ46DSJIAn00CAwEAAaNjMGEwHQYDVR0O\n"
            + "BBYEFDTSD64hNXV2+9Im2Z68Q8f+UhcdMEAGA1UdEQQ5MDeCDnJlbnRhbC5leGFt\n"
            + "cGxlghVzdGFibGUucmVudGFsLmV4YW1wbGWCDmFwaS5zdHJpcGUuY29tMA0GCSqG\n"
            + "SIb3DQEBCwUAA4IBAQBV8j+biRwaToYZs7IZzcG1I/yqhsGUrvULKwJdzGpBBLUW\n"
            + "p5W8SP4B6Fa0M8Vsems+9L9FKcM/q/TdTAXQ/GSwOsg+pBMImMgfzgskBIK+0x0G\n"
            + "nebOPhcDug6NBwd5uz+LXBwnWTGJcEnqpapbfFgU51VfTaQ99LjR9phs3LQoGHhH\n"
            + "S6KQucpZ0MMgkUIV0E3m/0+v280Y9jGz/N/19rcM0ku12gCmU2msplh5DPlqF4us\n"
            + "ZFb9FpTAuqPTAyJpuRYaGb+xF1oFI3DBmEkVdNIaH0MCEekmMeRbfSp2/yIG4Dn7\n"
            + "qy+oXapUS9a3eHnrCvaqIfV9Yzm3+mVsR09OvCux\n"
            + "-----END CERTIFICATE-----\n";
    }

    public static final class Authorities {
        /**
         * A FileProvider authority has to match the one the provider is declared under in the
         * manifest, or building content URIs for it fails.
         */
        public static final String FILE_PROVIDER = "com.cyvavia.fileprovider";
    }

    public static final class Host {
        /**
         * A bare host name, with no scheme or path.
         */
        public static final String URL_P2 = "rental.example";
    }
}
