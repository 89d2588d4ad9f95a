package com.cyvavia;

/**
 * App-wide constants: version, the server certificate that TLS trusts, the FileProvider authority
 * and the backend host.
 */
public final class Constant {

    private Constant() {
    }

    public static final class Version {
        public static final String VERSION_NAME = "1.0";
        public static final int VERSION_CODE = 1;
    }

    /**
     * The PEM of the only certificate that NetworkManager trusts (self-signed, for rental.example
     * and stable.rental.example).
     */
    public static final class Cer {
        public static final String CER =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIDCTCCAfGgAwIBAgIIdEn62d2s0bowDQYJKoZIhvcNAQELBQAwGTEXMBUGA1UE\n"
            + "AxMOcmVudGFsLmV4YW1wbGUwIBcNMjYxMjE3MTc1ODUwWhgPMjEyNjExMjMxNzU4\n"
            + "NTBaMBkxFzAVBgNVBAMTDnJlbnRhbC5leGFtcGxlMIIBIjANBgkqhkiG9w0BAQEF\n"
            + "AAOCAQ8AMIIBCgKCAQEAoFD/pv0EgShBjMo8Q6wO1zQ1sj8hpW8o3OceFqHRbeox\n"
            + "EqR96pfMDClF7rKINvQb1EmjzEEtUryWtHpXC2EMQy0N9QbYNH9PzCnPmAWaXw6m\n"
            + "afCoFb2ZFoEAmPqLRxBq4HpWwZh9HymbpxcMQ3AQ8qMlTOU2Xa/VRFOkNabA8bGc\n"
            + "UVdJsN7pemaJyJZuyMPtVftp/XgoLDekxbuBb+B6Rkf0mchx76LdX7sMzpZsI2Yp\n"
            + "pswebzmZPArC0rEmKf4nbcN1qUy5c8scB9mDOE43wucaVuIQLhQqBhEBbjeB9RRa\n"
            + "fR2JAzA2U8uqnrvLfGpKvilU14Xww2IUyAH9zRvZJQIDAQABo1MwUTAdBgNVHQ4E\n"
            + "FgQUDkx+H/I+f3tu8aFbTElRgcdDgFUwMAYDVR0RBCkwJ4IOcmVudGFsLmV4YW1w\n"
            + "bGWCFXN0YWJsZS5yZW50YWwuZXhhbXBsZTANBgkqhkiG9w0BAQsFAAOCAQEAABlT\n"
            + "JvlfaAqgRaX9MKCRmihRh2jdf1UuJ1wOlp6oQ5KO+MQ5R3V44MZySMT+Padk60b3\n"
            + "8eO4/lcgw7rVZYCxh+zLvd1WL13Q9CQKVPKOi7BY26XZ6Ys9owbSZRCVYfbQQ+Qy\n"
            + "7G4IU49y+yX1XyNzec+fScfj6GZXjGV+xxK/k+YiO0lumBhZGnr87botRIhq5TVU\n"
            + "f3Ao4wCk1CENRhmNM7lUT7YXV3zOv3AcIHawsom0FNfF2XuxEoppac0JWEnGLBpZ\n"
            + "NrdplTorfl4eFz3X8go416ywwZcLDwcY3++ih6UBXeJ7tUFJefFFQu086zsRZWtJ\n"
            + "CKANQdrfzwB+DKUHXA==\n"
            + "-----END CERTIFICATE-----\n";
    }

    public static final class Authorities {
        public static final String FILE_PROVIDER = "com.cyvavia.fileprovider";
    }

    public static final class Host {
        public static final String URL_P2 = "rental.example";
    }
}
