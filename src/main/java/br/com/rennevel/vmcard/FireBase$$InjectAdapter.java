/*
 * A Dagger 1 binding that creates FireBase and fills its members. attach must run first: it asks
 * the Linker for the ContainerManager binding and for the members binding of
 * FirebaseMessagingService. getDependencies reports both as member-injection dependencies. get
 * uses the default constructor and then delegates to injectMembers.
 */
package br.com.rennevel.vmcard;

import br.com.rennevel.vmcard.manager.ContainerManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder<FireBase>} implementation which satisfies Dagger's
 * infrastructure requirements including: <ul> <li>Creating new instances
 * via the default constructor. <li>Injecting fields annotated {@literal @}{@code Inject}. <li>Injecting
 * the fields of the super type(s). </ul>
 */
public final class FireBase$$InjectAdapter extends Binding<FireBase> {
  private Binding<ContainerManager> containerManager;
  private Binding<FirebaseMessagingService> supertype;

  public FireBase$$InjectAdapter() {
    // FireBase is exposed under both its provides key and its members key. The false means it is
    // not a singleton.
    super("br.com.rennevel.vmcard.FireBase", "members/br.com.rennevel.vmcard.FireBase", false, FireBase.class);
  }

  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    containerManager = (Binding<ContainerManager>)linker.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager", FireBase.class, getClass().getClassLoader());
    // The trailing false and true mean the supertype need not have any @Inject members, and its
    // binding is treated as a library binding.
    supertype = (Binding<FirebaseMessagingService>)linker.requestBinding("members/com.google.firebase.messaging.FirebaseMessagingService", FireBase.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(containerManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FireBase get() {
    FireBase result = new FireBase();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FireBase object) {
    // The subclass field is set first; the supertype's members are filled after it.
    object.containerManager = containerManager.get();
    supertype.injectMembers(object);
  }
}
