/*
 * Backs the edit-profile screen of EditUserActivity. It binds five input fields, a save button and
 * five icon labels, sets the icon font on the labels and masks the date and mobile fields.
 * setUsuario copies a stored UserCadastro into the fields, and getUser reads them back into a new
 * UserCadastro. Unlike CadastroHelper it has no CPF or password-confirmation field. The layout
 * must already be set when the constructor runs, or the font and listener calls fail on null
 * views.
 */
package br.com.rennevel.vmcard.helper;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.model.UserCadastro;
import br.com.rennevel.vmcard.utils.Mask;
import br.com.rennevel.vmcard.views.activities.EditUserActivity;

public class EdtUserHelper {
    EditText nome;
    EditText data;
    EditText email;
    EditText celular;
    EditText senha;
    Button btnSalvar;
    TextView nomeFont;
    TextView dataFont;
    TextView emailFont;
    TextView celularFont;
    TextView senhaFont;
    Typeface fontAwesome;

    /**
     * Lookups happen once here, so views created after construction are not picked up.
     */
    public EdtUserHelper(EditUserActivity activity) {
        this.nome = activity.findViewById(R.id.nome);
        this.data = activity.findViewById(R.id.data);
        this.email = activity.findViewById(R.id.email);
        this.celular = activity.findViewById(R.id.celular);
        this.senha = activity.findViewById(R.id.senha);
        this.btnSalvar= activity.findViewById(R.id.btnSalvar);
        this.nomeFont = activity.findViewById(R.id.nomeFont);
        this.dataFont = activity.findViewById(R.id.dataFont);
        this.emailFont = activity.findViewById(R.id.emailFont);
        this.celularFont = activity.findViewById(R.id.celularFont);
        this.senhaFont = activity.findViewById(R.id.senhaFont);
        this.fontAwesome = Typeface.createFromAsset(activity.getAssets(), "fontawesome.ttf");
        this.nomeFont.setTypeface(fontAwesome);
        this.dataFont.setTypeface(fontAwesome);
        this.emailFont.setTypeface(fontAwesome);
        this.celularFont.setTypeface(fontAwesome);
        this.senhaFont.setTypeface(fontAwesome);

        // Only date and mobile get masks; this screen has no CPF field to mask.
        this.data.addTextChangedListener(Mask.insert(Mask.DATA_MASK,data));
        this.celular.addTextChangedListener(Mask.insert(Mask.CELULAR_MASK,celular));
    }

    /**
     * As in CadastroHelper.getUser, the constructor takes the email first and firebaseKey second.
     */
    public UserCadastro getUser(String firebaseKey) {
        UserCadastro user = new UserCadastro(this.email.getText().toString().trim(),firebaseKey);
        // As in registration, only email and nome are trimmed; the date and mobile text come back
        // in their masked, displayed form.
        user.nome = this.nome.getText().toString().trim();
        user.dataNasc = this.data.getText().toString();
        user.telefoneCelular = this.celular.getText().toString();
        // setUsuario never fills senha, so this holds only what the user typed on this screen.
        user.senha = this.senha.getText().toString();
        return user;
    }

    public TextView getNomeFont() {
        return nomeFont;
    }

    /**
     * Swapping a view through a setter does not re-apply the font or the mask listener set in the
     * constructor.
     */
    public void setNomeFont(TextView nomeFont) {
        this.nomeFont = nomeFont;
    }

    public TextView getDataFont() {
        return dataFont;
    }

    public void setDataFont(TextView dataFont) {
        this.dataFont = dataFont;
    }

    public TextView getEmailFont() {
        return emailFont;
    }

    public void setEmailFont(TextView emailFont) {
        this.emailFont = emailFont;
    }

    public TextView getCelularFont() {
        return celularFont;
    }

    public void setCelularFont(TextView celularFont) {
        this.celularFont = celularFont;
    }

    public TextView getSenhaFont() {
        return senhaFont;
    }

    public void setSenhaFont(TextView senhaFont) {
        this.senhaFont = senhaFont;
    }

    public EditText getNome() {
        return nome;
    }

    public void setNome(EditText nome) {
        this.nome = nome;
    }

    public EditText getData() {
        return data;
    }

    public void setData(EditText data) {
        this.data = data;
    }

    public EditText getEmail() {
        return email;
    }

    public void setEmail(EditText email) {
        this.email = email;
    }

    public EditText getCelular() {
        return celular;
    }

    public void setCelular(EditText celular) {
        this.celular = celular;
    }

    public EditText getSenha() {
        return senha;
    }

    public void setSenha(EditText senha) {
        this.senha = senha;
    }

    public Button getBtnSalvar() {
        return btnSalvar;
    }

    public void setBtnSalvar(Button btnSalvar) {
        this.btnSalvar = btnSalvar;
    }

    /**
     * user must be non-null, since its fields are read directly; setText on data and celular fires
     * the mask watchers added in the constructor.
     */
    public void setUsuario(UserCadastro user) {
        this.nome.setText(user.nome);
        this.data.setText(user.dataNasc);
        this.email.setText(user.email);
        this.celular.setText(user.telefoneCelular);
    }
}
