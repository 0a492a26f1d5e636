package app.yaml;

import app.yaml.error.Mark;
import app.yaml.error.MarkedYamlException;

public final class ScannerErrorException extends MarkedYamlException {
    private static final long serialVersionUID = 4782293188600445954L;

    public ScannerErrorException(String context, Mark contextMark, String problem, Mark problemMark) {
        super(context, contextMark, problem, problemMark, null);
    }
}
