// Stand-in for Material Components' RoundedCornerTreatment under a renamed name.
package app.shape;

import app.chat.Strategy;

public class DefaultStrategy extends Strategy {
}
