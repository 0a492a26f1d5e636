/*
 * YAML scanner error that carries a context message and a problem message, each with its source
 * mark, and passes no note to the parent exception.
 */
package app.yaml;

import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.error.MarkedYAMLException;

public final class ScannerErrorException extends MarkedYAMLException {
    private static final long serialVersionUID = 4782293188600445954L;

    public ScannerErrorException(String context, Mark contextMark, String problem, Mark problemMark) {
        super(context, contextMark, problem, problemMark, (String) null);
    }
}
